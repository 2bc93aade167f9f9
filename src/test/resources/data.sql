INSERT INTO organization VALUES (1, 'East School', '3301'), (2, 'West Annex', '3302'), (3, 'North Annex', '3302'), (4, 'East Annex', '3301');
INSERT INTO user_info VALUES (7, 'tom', 'Tom Lee', 1);
